/*
 * Bindable holder for a token string and an AccountRepository.
 */
package app.registration;

import app.ui2.BaseListItem;

import resources.AccountRepository;

public final class TokenViewModel extends BaseListItem {
    public AccountRepository session;
    public String token;
}
