/*
 * Process-wide, mutable slots holding the chosen filter options for company and startup search,
 * all starting as empty strings.
 */
package com.belrador.attractinvestmentnote.config;

/**
 *
 * 说明：该类主要应用于筛选检索的默认选择项
 */
public class Defaultcontent {
    public static String companylocation ="";
    public static String companyindustrytype ="";
    public static String companyCreateDate ="";
    /**
     * First and second levels of the industry chain filter, kept as two separate fields.
     */
    public static String industrychainfirst ="";
    public static String industrychainsecond ="";
    public static String vstartuplocation ="";
    public static String vstartupindustrytype ="";
    public static String vstartupfinancingphase ="";
    public static String vstartupcreatedate ="";
}
