package app.config2;

import json.SerializedKey;

public class AgnssConfig {

    /**
     * Serialized under the key "type"; every new instance starts with the value "AGNSS".
     */
    @SerializedKey("type")
    private String gnssType = "AGNSS";

}
