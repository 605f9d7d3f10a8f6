package com.fenvodex.android.api.request.account;

import com.fenvodex.android.network.response.account.RegisterResponse;

/**
 * Sign-up request; "mailing" is sent as "1" or "0".
 */
public class RegisterRequest extends AccountRequest<RegisterResponse> {
    private final String email;

    public RegisterRequest(String email, String password, boolean mailing) {
        super();
        // Kept so the caller can read back which address was used.
        this.email = email;
        addParam("email", email);
        addParam("password", password);
        addParam("mailing", mailing ? "1" : "0");
    }

    @Override
    public Class<RegisterResponse> getResponseClass() {
        return RegisterResponse.class;
    }

    @Override
    protected String getAction() {
        return "register";
    }

    public String getEmail() {
        return email;
    }
}
