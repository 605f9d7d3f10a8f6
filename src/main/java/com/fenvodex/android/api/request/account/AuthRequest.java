package com.fenvodex.android.api.request.account;

import com.fenvodex.android.network.response.account.AuthResponse;

/**
 * Login request; the account parameters "a" and "go" are already set when these are added.
 */
public class AuthRequest extends AccountRequest<AuthResponse> {
    private final String email;

    public AuthRequest(String email, String password) {
        super();
        // Kept so the caller can read back which address was used.
        this.email = email;
        addParam("email", email);
        addParam("password", password);
    }

    @Override
    public Class<AuthResponse> getResponseClass() {
        return AuthResponse.class;
    }

    @Override
    protected String getAction() {
        return "login";
    }

    public String getEmail() {
        return email;
    }
}
