// Stand-in for the Dongtu sticker SDK (not served by any registry): only the members this app calls.
package com.dongtu.sdk.constant;

public enum DTGender {
    MALE, FEMALE
}
