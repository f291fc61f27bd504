package com.dravoro.account_implementation.common

/**
 * The kind of account id a user typed: an email address or a phone number.
 */
enum class AccountType {
    Email,
    Phone
}
