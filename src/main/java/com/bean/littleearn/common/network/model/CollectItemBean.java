/*
 * Empty model class that declares no fields, methods or interfaces.
 */
package com.bean.littleearn.common.network.model;

public class CollectItemBean {
}
