/*
 * A test command marked async. Its execute records the running thread's name and the three runtime
 * parameters in Ran, then releases Done so that a waiting test can read them.
 */
package ValleRio;

import com.progamma.IDVariant;

import java.util.concurrent.CountDownLatch;

// A command of the tests that runs async: the session that runs it says where it ran
public class AsyncTestCommand extends QappCommand {

    /**
     * It counts down only once, so it opens after the first execute and stays open for any later
     * run in the same JVM.
     */
    static final CountDownLatch Done = new CountDownLatch(1);
    /**
     * volatile, so a test thread waiting on Done sees the value written by the thread that ran
     * execute.
     */
    static volatile String Ran;

    public int initialize() {
        setGUID(new IDVariant("ASYNC-TEST"));
        setCAPTIONITA(new IDVariant("Async test"));
        setKORDID(new IDVariant(14L));
        getQAppCommandParameters().setASYNC(new IDVariant(-1L));
        getQAppCommandParameters().setCustomHook(new IDVariant("AfterSave"));
        return 0;
    }

    public int beforeExecute(IDVariant beforeMessage) {
        // The message is set on the variant passed in, which the caller reads after the call.
        beforeMessage.set(new IDVariant("Avviato"));
        return 0;
    }

    public int execute() {
        Ran = Thread.currentThread().getName() + " " + RUNTIMPARAME.getMAINID() + " " + RUNTIMPARAME.getSUBID() + " " + RUNTIMPARAME.getDATETIMEINFO();
        Done.countDown();
        return 0;
    }
}
