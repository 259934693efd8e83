package com.google.android.gms.common.api;

/** Play services' OAuth Scope (not on the class path here), with the (uri, version) constructor the code calls. */
public final class Scope {
    public final String uri;

    public Scope(String uri, int version) {
        this.uri = uri;
    }
}
