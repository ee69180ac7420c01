package com.renririo;

/**
 * Base class of the app's small utility components (such as com.talralin.util.BaseUtil); its subclasses
 * use none of its members.
 */
public class BaseComponent {
}
