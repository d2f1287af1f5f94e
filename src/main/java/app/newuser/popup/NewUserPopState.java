/*
 * Empty type that HongbaoRequest's constructor accepts as a parameter.
 */
package app.newuser.popup;

public class NewUserPopState {
}
