/*
 * Gson model whose single field is written under the key "type" and defaults to "AGNSS".
 */
package app.config2;

import com.google.gson.annotations.SerializedName;

public class AgnssConfig {

    @SerializedName("type")
    private String gnssType = "AGNSS";

}
