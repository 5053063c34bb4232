// Stand-in for the IGG SDK's character bean (the SDK is private).
package com.igg.sdk.bean;

public class IGGCharacter {
    private String charId;
    private String charName;

    public void setCharId(String charId) {
        this.charId = charId;
    }

    public void setCharName(String charName) {
        this.charName = charName;
    }
}
