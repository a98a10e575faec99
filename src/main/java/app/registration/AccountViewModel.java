/*
 * Registration state holding a captcha, phone, password, a country list and an error list. At
 * construction it takes its AccountRepository from the application's service factory. captcha
 * starts empty and both lists start empty, while phone and password start null.
 */
package app.registration;

import com.draratix.mobile.DraratixMobileApplication;

import app.ui2.BaseListItem;

import resources.AccountRepository;

import java.util.ArrayList;

public final class AccountViewModel extends BaseListItem {
    public String captcha = "";
    public ArrayList countries = new ArrayList();
    public ArrayList errors = new ArrayList();
    public String password;
    public String phone;
    public final AccountRepository repository;

    public AccountViewModel() {
        DraratixMobileApplication instance = DraratixMobileApplication.getInstance();
        this.repository = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().accountRepository.getValue();
    }
}
