package com.ixvoro.android.commonlib.datasource.remote

/**
 * ValueHolder 就是一个 POJO，将 不确定类型的变量进行包装起来
 */
class ValueHolder<out T>(val value : T) {
}
