package app.di;

import scopes.RetainedScopes;
import scopes.ServiceScopes;

import app.util.functional.Injectable;

/**
 * A marker base joining the scope builder interfaces. It declares no members.
 */
public abstract class BaseBindings
    implements RetainedScopes.RetainedBuilder, ServiceScopes.ServiceBuilder, Injectable {}
