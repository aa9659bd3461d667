package cn.dramelia.operationlog;

import java.util.List;

/** 操作日志 */
public record OperationLog(Operator operator, String category, String content, String detail,
    List<Object> additional, boolean success) {
}
