// Stand-in for the analytics SDK's logger hook.
package com.bytedance.applog;

public interface ILogger {
    void log(String message, Throwable t);
}
