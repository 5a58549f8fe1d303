/*
 * Pins the mobile and e-mail checks with one accepted and several rejected inputs each.
 */
package com.draneza.yntour.popup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The phone and e-mail rules that the feedback form rests on. */
public class ValidationUtilsTest {

	@Test
	public void mobileNeeds11DigitsWithAKnownPrefix() {
		// Passes even with surrounding spaces; the rejections below are one digit short, prefix
		// 178, prefix 1349, an all-zero rest after 138, and a trailing letter.
		assertTrue(ValidationUtils.isValidMobile(" 13812345678 "));
		assertFalse(ValidationUtils.isValidMobile("1381234567"));
		assertFalse(ValidationUtils.isValidMobile("17812345678"));
		assertFalse(ValidationUtils.isValidMobile("13491234567"));
		assertFalse(ValidationUtils.isValidMobile("13800000000"));
		assertFalse(ValidationUtils.isValidMobile("1381234567a"));
	}

	@Test
	public void emailNeedsSixCharactersAndTheAddressForm() {
		assertTrue(ValidationUtils.isValidEmail("user.name@mail.example.cn"));
		// Five characters, one under the minimum, even though it has the address form.
		assertFalse(ValidationUtils.isValidEmail("a@b.c"));
		assertFalse(ValidationUtils.isValidEmail("user@example"));
		assertFalse(ValidationUtils.isValidEmail("user name@example.com"));
	}
}
