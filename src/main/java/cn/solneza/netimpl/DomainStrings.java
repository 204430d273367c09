/*
 * API_URL is computed once from HomeUrl when the class loads, so reassigning HomeUrl later leaves
 * API_URL unchanged.
 */
package cn.solneza.netimpl;

public class DomainStrings {

    public static String HomeUrl = "http://www.auto-mooc.com";

    public static String API_URL=HomeUrl+"/api/";
}
