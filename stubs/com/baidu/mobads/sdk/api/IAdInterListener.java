// Stand-in for the Baidu ad SDK's public API (com.baidu.mobads.sdk.api), which is not in the tree and not served
// by a registry: the calls the app makes, answered by adserver.standin.LocalAdServer (no fill by default, one
// local test ad when the run asks for it).
package com.baidu.mobads.sdk.api;

/** The remote part of an SDK component, to which the shell hands the calls it gets. */
public interface IAdInterListener {
    Object handleEvent(String name, Object[] args);
}
