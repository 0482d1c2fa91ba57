// Stand-in for the in-app billing helper (Play billing), a billing service not rebuilt here.
package com.study.english.pronunciation.billing;

public class IabResult {
    public static final int OK = 0, BILLING_UNAVAILABLE = 3;
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
