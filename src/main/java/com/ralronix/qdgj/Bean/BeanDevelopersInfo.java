/*
 * Holds the top-level fields of the JSON text found in BeanPeizhi's code field; there is no meta
 * or data wrapper around them.
 */
package com.ralronix.qdgj.Bean;

/** The developers_info config, parsed from sysConfigVo.code. */
public class BeanDevelopersInfo {
    private String company;
    private String telDesc;
    private String tel;

    public String getCompany() {
        return company;
    }

    public String getTelDesc() {
        return telDesc;
    }

    public String getTel() {
        return tel;
    }
}
