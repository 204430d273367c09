/*
 * Holds five independent boolean flags that are set together through the constructor and can then
 * be changed one at a time through setters. Nothing here relates the flags to each other or maps
 * them to a StateCode value.
 */
package cn.solneza.com.mooc.detail.state;

public class StateBean {
    private boolean isLogin;
    private boolean isFree;
    private boolean isClassMember;
    private boolean isException;
    private boolean isMajor;

    /**
     * Argument order matters because all five parameters are booleans. Swapping two, such as
     * passing isFree where isLogin belongs, still compiles and silently changes the state.
     */
    public StateBean(boolean isLogin, boolean isFree, boolean isClassMember, boolean isException, boolean isMajor) {
        this.isLogin = isLogin;
        this.isFree = isFree;
        this.isClassMember = isClassMember;
        this.isException = isException;
        this.isMajor = isMajor;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public boolean isClassMember() {
        return isClassMember;
    }

    public void setClassMember(boolean classMember) {
        isClassMember = classMember;
    }

    public boolean isException() {
        return isException;
    }

    public void setException(boolean exception) {
        isException = exception;
    }

    public boolean isMajor() {
        return isMajor;
    }

    public void setMajor(boolean major) {
        isMajor = major;
    }
}
