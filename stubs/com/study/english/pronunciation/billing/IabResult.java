// Stand-in for the in-app billing helper (Play billing), a billing service not rebuilt here.
package com.study.english.pronunciation.billing;

public class IabResult {
    public static final int OK = 0, BILLING_UNAVAILABLE = 3;
    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
