/*
 * Holds one text in several languages as one public String per locale; a locale left unset stays
 * null.
 */
package com.dravoro.network.data.bean;

public class UpdateText {
    public String zh_CN;
    public String zh_HK;
    public String zh_TW;
    public String ja_JP;
    public String en;
    public String fr_FR;
    public String de_DE;
    public String es_ES;
    public String ko_KR;
    public String it_IT;
    public String ru_RU;
    public String id_ID;
    public String th_TH;
    public String vi_VN;
}
