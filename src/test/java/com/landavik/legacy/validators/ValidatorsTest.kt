/*
 * Runs tables of inputs through the legacy validators against their expected answers. accepts maps
 * each text, null included, through textIsValid, so one assertEquals compares a whole list. Emails
 * need a name, a domain and a top-level domain of at least two letters, and no spaces. Names must
 * not be blank. Passwords need six characters, and PasswordValidator(true) also accepts blank text
 * and null.
 */
package com.landavik.legacy.validators

import org.junit.Assert.assertEquals
import org.junit.Test

class ValidatorsTest {
    private fun Validator.accepts(vararg texts: String?) = texts.map { textIsValid(it) }

    @Test
    fun anEmailNeedsANameADomainAndATopLevelDomain() {
        assertEquals(listOf(true, true, false, false, false, false, false, false),
            EmailValidator().accepts("anna@example.se", "anna.berg+taxi@mail.example.com", null, "", "anna", "anna@example", "anna@example.s", "an na@example.se"))
    }

    @Test
    fun aNameIsAnythingButBlank() {
        assertEquals(listOf(true, false, false, false), NameValidator().accepts("Å", " ", "", null))
    }

    @Test
    fun aPasswordHasSixCharactersOrIsBlankWhereThatIsAllowed() {
        assertEquals(listOf(true, false, false, false), PasswordValidator(false).accepts("123456", "12345", "  ", null))
        assertEquals(listOf(true, false, true, true), PasswordValidator(true).accepts("123456", "12345", "  ", null))
    }
}
