package app.di;

import lifecycle.ActivityScopes;

import app.util.functional.Injectable;

/**
 * A marker base for activity components. It adds no members.
 */
public abstract class BaseActivityComponent implements ActivityScopes.ActivityInjector, Injectable {}
