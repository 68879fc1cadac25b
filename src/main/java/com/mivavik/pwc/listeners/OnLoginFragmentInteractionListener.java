/*
 * Callbacks a login fragment uses to tell its host about button clicks, login and SSO results,
 * two-step verification and progress visibility; the click callbacks receive a Snackbar.
 */
package com.mivavik.pwc.listeners;

import com.google.android.material.snackbar.Snackbar;

public interface OnLoginFragmentInteractionListener {
    void onClickForgotPassword(Snackbar snackbar);

    void onClickSSOLOGING(Snackbar snackbar);

    void onClickWithoutSSO(Snackbar snackbar);

    void onSuccessfulLogin(boolean fromSSO);

    void showProgress(boolean show);

    void onClickSignUp(Snackbar snackbar);

    void onTwoStepEnabled();

    void onSuccessSSOLogin();

    void onSuccessSSOAuth(String authToken, String clientID, String refreshToken);

    void onBackPressedFromSSOWeb(boolean isSSO, boolean roleAccess, boolean BCPstatus, String urlToHit);
}
