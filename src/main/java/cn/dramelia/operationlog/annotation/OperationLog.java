package cn.dramelia.operationlog.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 操作日志注解,使用SpEL表达式<br>
 *  --------------分割线-----------------<br>
 * SpEL数组or集合取值:<br>
 *   使用#{map['key']} 取值.<br>
 *   注意如果是静态方法, 需要用T(fully qualified class name) 获取类. 例如T(java.time.LocalDateTime).now() <br>
 *  --------------分割线-----------------<br>
 *    自定义函数:<br>
 *   实现SpelFunction, 并注册为bean.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface OperationLog {

  /**
   * 操作内容注解，支持SpEL语法
   *
   * @return 操作内容
   */
  String content();

  /**
   * 执行动作失败后的日志内容
   *
   * @return 执行失败日志内容
   */
  String fail() default "";

  /**
   * 详情
   *
   * @return 操作内容
   */
  String detail() default "";

  /**
   * 是否执行响应的操作，结果为true时才执行
   *
   * @return 是否执行响应的操作
   */
  String condition() default "";

  /**
   * 操作分类
   *
   * @return 操作分类
   */
  String category() default "";

  /**
   * 拓展字段，用于储存业务系统特殊的字段，支持SpEL
   *
   * @return 拓展字段
   */
  String[] additional() default {""};

  /**
   * 在方法执行前保存的参数, 用于在执行后对执行前的值进行比较, 支持SpEL
   *
   * @return 需要在方法执行前保存的参数
   */
  String[] before() default {""};

}
