/*
 * Extends the same-named expression SpelFunction with a one-argument apply and a name.
 */
package cn.dramelia.operationlog.spel;

/**
 * @Description spel自定义函数接口
 */
public interface SpelFunction extends cn.dramelia.operationlog.expression.SpelFunction {

    Object apply(Object arg);

    String functionName();
}
