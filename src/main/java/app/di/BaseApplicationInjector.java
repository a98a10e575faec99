package app.di;

import scopes.ServiceScopes;

import app.util.functional.Injectable;

/**
 * A marker base joining the application and service injectors. It has no members.
 */
public abstract class BaseApplicationInjector
    implements ApplicationInjector, ServiceScopes.ServiceInjector, Injectable {}
