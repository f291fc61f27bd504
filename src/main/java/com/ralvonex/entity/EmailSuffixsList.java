/*
 * Holds a list of email suffixes, null until assigned.
 */
package com.ralvonex.entity;

import java.util.List;

public class EmailSuffixsList {
    public List<String> emailSuffixList;
}
