/*
 * Runs the example with three arguments and checks the captured console output.
 */
package cn.dramelia.operationlog.example;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

@ExtendWith(OutputCaptureExtension.class)
class ExampleApplicationTest {

  @Test
  void recordsEachCall(CapturedOutput output) {
    ExampleApplication.main(new String[] {"report", "skip", "fail"});
    // The success record, the failure record with a null detail and the caught message must all
    // appear, and "skip" must leave no "saved skip" text.
    assertThat(output).contains("OperationLog[operator=User[name=admin], category=document, "
            + "content=draft renamed to REPORT, detail=saved report, additional=[6], success=true]",
        "content=fail failed, detail=null, additional=[4], success=false]",
        "caught fail").doesNotContain("saved skip");
  }
}
