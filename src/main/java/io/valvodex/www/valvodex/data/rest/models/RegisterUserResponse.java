package io.valvodex.www.valvodex.data.rest.models;

/**
 * Answer of user/register: the new account's session token and name, in the shape of the login's
 * answer.
 */
public class RegisterUserResponse extends LoginUserResponse {
}
