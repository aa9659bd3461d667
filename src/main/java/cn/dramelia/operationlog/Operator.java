package cn.dramelia.operationlog;

import java.io.Serializable;

/** 操作人对象接口 */
public interface Operator extends Serializable {
}
