/*
 * Checked exception for an action name that has no handler in a given class; its message names
 * both.
 */
package com.mividex.js.exceptions;

import com.mividex.base.tools.EmptyUtils;

/**
 * java的Action异常，业务方面的错误，表示传任务错误
 */
public class ActionNotFoundException extends Exception {
    private static final long serialVersionUID = 1L;

    private String actionName;
    private String className;

    /**
     * 构造方法
     *
     * @param className
     * @param actionName
     */
    public ActionNotFoundException(String className, String actionName) {
        this.className = className;
        this.actionName = actionName;
        // An empty action name is reported as the text null. For example, ("Foo", "") gives
        // "'null'is not found in the 'Foo'class, please check whether to add."
        if (EmptyUtils.isEmpty(actionName)) this.actionName = "null";
    }

    /* (non-Javadoc)
     * @see java.lang.Throwable#getMessage()
     */
    @Override
    public String getMessage() {
        return "'" + actionName + "'is not found in the '" + className + "'class, please check whether to add.";
    }

}
