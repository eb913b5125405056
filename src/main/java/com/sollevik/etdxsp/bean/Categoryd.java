package com.sollevik.etdxsp.bean;

/**
 * 专家 (首页不读它的字段)
 */
public class Categoryd {
}
