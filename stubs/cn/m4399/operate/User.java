// Stand-in for the 4399 SDK (cn.m4399.operate).
package cn.m4399.operate;

/**
 * Empty here, unlike the SDK's User.
 */
public class User {
}
