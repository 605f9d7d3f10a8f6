package com.fenvodex.android.facade;

public class ApiFacades {

    private static final ApiFacades INSTANCE = new ApiFacades();

    private final LoggerFacade loggerFacade;
    private final AccountFacade accountFacade;

    public static ApiFacades getInstance(){
        return INSTANCE;
    }

    private ApiFacades(){
        loggerFacade = new LoggerFacade();
        accountFacade = new AccountFacade();
    }

    public AccountFacade getAccountFacade(){
        return accountFacade;
    }

    public LoggerFacade getLoggerFacade(){
        return loggerFacade;
    }

}
