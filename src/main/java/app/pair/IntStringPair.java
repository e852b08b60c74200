/*
 * A mutable pair of an int Code and a String Text, both public fields.
 */
package app.pair;

public final class IntStringPair {
    public int Code;
    public String Text;

    public IntStringPair() {

    }

    public IntStringPair(int code, String text) {
        this.Code = code;
        this.Text = text;
    }
}
