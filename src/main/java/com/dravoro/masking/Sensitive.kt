package com.dravoro.masking

sealed class Sensitive(
    private val value: String,
    private val maskFunc: (String) -> String
) {

    fun masked(): String {
        // Blank or whitespace-only values are returned as they are, so no mask function ever
        // receives them.
        if (value.isBlank()) return value
        return maskFunc(value)
    }

    // keeps everything up to and including the first space, or only the first character when there is no space
    class FullName(name: String) : Sensitive(name, maskFunc = {
        val name = it.trim()
        if (name.length == 1) {
            "*"
        } else {
            // The index is taken from the trimmed text, and a single character after trimming
            // becomes "*".
            val spaceIndex = name.indexOf(" ")
            name.retainStart((if (spaceIndex != -1) spaceIndex + 1 else 1))
        }
    })

    class FirstName(name: String) : Sensitive(name, maskFunc = String::maskAll)
    class Email(email: String) : Sensitive(email, maskFunc = {
        if (it.indexOf('@') < 0) {
            // Text without an '@' is not treated as an email and is returned unmasked.
            it
        } else {
            val head = it.substringBefore('@')
            val tail = it.substringAfter('@')
            head.retainStart(3, String::maskAll) + '@' + tail
        }
    })
    /**
     * A value with exactly one "-" uses its prefix as the area code instead of the constructor
     * argument, and the prefix stays visible in the output.
     */
    class MobilePhone(number: String, private val mobileAreaCode: String = "") : Sensitive(number, maskFunc = {
        //case 1 normal input
        //case 2 with area code 86
        //case 3 with area code 886
        //case 4 already masked

        //to know if phone number is with area code or not
        val phoneList= it.split("-")
        val (mobileAreaCode, mobileNumber) = if (phoneList.size == 2) phoneList[0] to phoneList[1] else mobileAreaCode to it

        //for mainland china first 3 digital and last 4 digital should be showed if no other area code is contain
        val maskedMobileNumber = if (mobileAreaCode == "86") mobileNumber.retainStartAndEnd(3, 4) else mobileNumber.retainEnd(4)

        if (phoneList.size == 2) "$mobileAreaCode-$maskedMobileNumber" else maskedMobileNumber
    })

    class Address(address: String) : Sensitive(address,maskFunc = { it.retainStart(4, String::maskAll) })
    class Birthday(date: String) : Sensitive(date, maskFunc = { it.maskStart(4) })
    class IDNumber(number: String) : Sensitive(number, maskFunc = { it.retainStartAndEnd(1, 1) })
    class BankAccountNo(number: String) : Sensitive(number, maskFunc = { it.retainEnd(4) })
    class LatLng(value: String) : Sensitive(value, maskFunc = {
        it.split(",").joinToString(",") { singleLatLng ->
            val index = singleLatLng.indexOf(".")
            // Each comma-separated part is handled on its own, and a part with no '.' is masked
            // completely.
            if (index == -1) {
                singleLatLng.maskAll()
            } else {
                // This keeps the whole-number part and the dot. For example, "22.3193" keeps
                // "22.".
                singleLatLng.retainStart(index + 1)
            }
        }
    })

    /**
     * Dots are checked before colons, and text with neither is returned unmasked.
     */
    class IPAddress(address: String) : Sensitive(address, maskFunc = {
        if (it.contains(".")) it.retainStartAndEndBySegment(1, 1, ".")
        else if (it.contains(":")) it.retainStartAndEndBySegment(1, 1, ":")
        else it
    })

    class MACAddress(
        address: String
    ) : Sensitive(address, maskFunc = {
        when {
            // A hyphen takes precedence over a colon when both are present.
            it.contains("-") -> it.retainStartAndEndBySegment(1, 1, "-")
            it.contains(":") -> it.retainStartAndEndBySegment(1, 1, ":")
            else -> it
        }
    })
}
