/*
 * Builds log4j loggers that write under baseDir/actName/ and caches them by the name
 * actName_fileName, so only the first call for a name creates the folder and attaches appenders,
 * and later calls get the cached logger back. Each logger writes INFO lines to fileName.log and
 * ERROR-and-above lines to fileName_Error.log, with an optional console appender when isDebug is
 * true. The two builders differ only in how the INFO file rolls: by day in getLoggerDaily, by size
 * in getLogger. Because baseDir and isDebug are not part of the cache key, a later call with other
 * values still gets the logger built by the first call.
 */
package com.cyvolio.youxi.core.log;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.varia.LevelRangeFilter;

/**
 * Builds log4j loggers named actName_fileName and caches them so their appenders are attached only
 * once; both methods hold the class lock, so two threads asking at once share one set of appenders.
 */
public class LogFactory {

    /**
     * 存放logger的缓存
     */
    private static Map<String, Logger> logMap = new HashMap<String, Logger>(256);

    /**
     * 日志文件大小
     */
    private static final String LOG_FILE_SIZE = "10MB";

    /**
     * 日志最大拆分文件个数
     */
    private static final int LOG_BACKUP_FILE_COUNT = 1000;

    /**
     * With baseDir "/data/logs", actName "pay" and fileName "order", this writes
     * /data/logs/pay/order.log and /data/logs/pay/order_Error.log.
     */
    public static synchronized Logger getLoggerDaily(String baseDir, String actName, String fileName, boolean isDebug) {
        Logger logger = logMap.get(actName + "_" + fileName);
        if (logger == null) {
            try {
                String _baseDir = baseDir;
                // Adding the slash makes "/data/logs" and "/data/logs/" give the same folder.
                if (!_baseDir.endsWith("/")) {
                    _baseDir += "/";
                }
                String dir = _baseDir + actName + "/";
                // mkdirs also creates any missing parent folders, so a nested baseDir can be new.
                if (!new File(dir).exists()) {
                    new File(dir).mkdirs();
                }
                String logFile = dir + fileName + ".log";
                String logErrorFile = dir + fileName + "_Error.log";
                String key = actName + "_" + fileName;
                // log4j hands back the same Logger for the same name, so the logMap check is what
                // keeps appenders from being attached twice, which would print every line twice.
                logger = Logger.getLogger(key);
                PatternLayout playout = new PatternLayout();
                playout.setConversionPattern("%d{[yyyy-MM-dd HH:mm:ss.SSS]}:[%p] %m%n");
                // The "yyyy-MM-dd" pattern rolls the INFO file at each day change, renaming the
                // old file with the day appended.
                DailyRollingFileAppender fAppender = new DailyRollingFileAppender(playout, logFile, "yyyy-MM-dd");
                fAppender.setAppend(true);
                fAppender.setThreshold(Level.INFO);
                fAppender.setLayout(playout);
                // Threshold INFO together with a range of INFO to INFO lets only INFO lines into
                // this file; the range filter denies WARN and ERROR.
                LevelRangeFilter filterInfo = new LevelRangeFilter();
                filterInfo.setLevelMax(Level.INFO);
                filterInfo.setLevelMin(Level.INFO);
                fAppender.addFilter(filterInfo);
                logger.addAppender(fAppender);

                // The error file rolls by size: at 10MB it becomes _Error.log.1 and older copies
                // shift up, keeping at most 1000 of them.
                RollingFileAppender fAppenderError = new RollingFileAppender(playout, logErrorFile);
                fAppenderError.setMaxFileSize(LOG_FILE_SIZE);
                fAppenderError.setMaxBackupIndex(LOG_BACKUP_FILE_COUNT);
                fAppenderError.setAppend(true);
                // ERROR threshold, so ERROR and FATAL lines land here.
                fAppenderError.setThreshold(Level.ERROR);
                fAppenderError.setLayout(playout);
                LevelRangeFilter filterError = new LevelRangeFilter();
                filterError.setLevelMax(Level.INFO);
                filterError.setLevelMin(Level.INFO);
                fAppender.addFilter(filterError);
                logger.addAppender(fAppenderError);
                // The console takes DEBUG and above, but lines still pass the logger's own
                // effective level first.
                if (isDebug) {
                    ConsoleAppender console = new ConsoleAppender(playout);
                    console.setThreshold(Level.DEBUG);
                    console.setLayout(playout);
                    logger.addAppender(console);
                }

                // The logger is cached only after every appender is attached; on IOException
                // nothing is stored and the next call builds again.
                logMap.put(key, logger);
            } catch (IOException e) {
                // The logger is already set by getLogger(key) before any appender constructor can
                // throw, so it is not null here.
                logger.error(Thread.currentThread().getName(), e);
            }
        }
        return logger;
    }

    /**
     * Same files and cache as getLoggerDaily, but the INFO file rolls by size instead of by day.
     */
    public static synchronized Logger getLogger(String baseDir, String actName, String fileName, boolean isDebug) {
        Logger logger = logMap.get(actName + "_" + fileName);
        if (logger == null) {
            try {
                String _baseDir = baseDir;
                if (!_baseDir.endsWith("/")) {
                    _baseDir += "/";
                }
                String dir = _baseDir + actName + "/";
                if (!new File(dir).exists()) {
                    new File(dir).mkdirs();
                }
                String logFile = _baseDir + actName + "/" + fileName + ".log";
                String logErrorFile = _baseDir + actName + "/" + fileName + "_Error.log";
                String key = actName + "_" + fileName;
                logger = Logger.getLogger(key);
                PatternLayout playout = new PatternLayout();
                playout.setConversionPattern("%d{[yyyy-MM-dd HH:mm:ss.SSS]}:[%p] %m%n");
                RollingFileAppender fAppender = new RollingFileAppender(playout, logFile);
                fAppender.setMaxFileSize(LOG_FILE_SIZE);
                // Three backups: order.log.1 to order.log.3, so the INFO log stays near 40MB in
                // total.
                fAppender.setMaxBackupIndex(3);
                fAppender.setAppend(true);
                fAppender.setThreshold(Level.INFO);
                fAppender.setLayout(playout);
                LevelRangeFilter filterInfo = new LevelRangeFilter();
                filterInfo.setLevelMax(Level.INFO);
                filterInfo.setLevelMin(Level.INFO);
                fAppender.addFilter(filterInfo);
                logger.addAppender(fAppender);

                RollingFileAppender fAppenderError = new RollingFileAppender(playout, logErrorFile);
                fAppenderError.setMaxFileSize(LOG_FILE_SIZE);
                fAppenderError.setMaxBackupIndex(LOG_BACKUP_FILE_COUNT);
                fAppenderError.setAppend(true);
                fAppenderError.setThreshold(Level.ERROR);
                fAppenderError.setLayout(playout);
                LevelRangeFilter filterError = new LevelRangeFilter();
                filterError.setLevelMax(Level.INFO);
                filterError.setLevelMin(Level.INFO);
                fAppender.addFilter(filterError);
                logger.addAppender(fAppenderError);
                if (isDebug) {
                    ConsoleAppender console = new ConsoleAppender(playout);
                    console.setThreshold(Level.DEBUG);
                    console.setLayout(playout);
                    logger.addAppender(console);
                }

                logMap.put(key, logger);
            } catch (IOException e) {
                logger.error(Thread.currentThread().getName(), e);
            }
        }
        return logger;
    }
}
