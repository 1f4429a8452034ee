/*
 * Declares no fields or methods; instances carry only Object's behavior.
 */
package com.lanlevio.buyup.domain;

public class PaymentResult {
}
