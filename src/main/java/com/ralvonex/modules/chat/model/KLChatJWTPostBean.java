package com.ralvonex.modules.chat.model;

/**
 * 获取 chat JWT 的请求参数
 */
public class KLChatJWTPostBean {
  /**
   * Both fields are sent as request keys, so their names are part of the contract.
   */
  public String email;
  public String username;




}
