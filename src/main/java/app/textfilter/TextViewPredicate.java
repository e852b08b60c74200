/*
 * Test applied to a TextView together with a string, answering true or false.
 */
package app.textfilter;

import android.widget.TextView;

public interface TextViewPredicate {
    boolean matches(TextView textView, String str);
}
