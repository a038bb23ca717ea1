/*
 * Fixes this class's serialVersionUID; each subclass still has its own.
 */
package com.welmerel.bild.model.entity;

import java.io.Serializable;

/**
 * 接口返回实体的基类。可序列化，LoginEntity 等子类才能放进 Intent。
 */
public class BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
}
