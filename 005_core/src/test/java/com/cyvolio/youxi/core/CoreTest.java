/*
 * Checks config reads and live reloads, log file splitting, and gameid conversion. It uses
 * core-test.properties and a temporary log directory.
 */
package com.cyvolio.youxi.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.youxi.core.config.DynamicConfig;
import com.cyvolio.youxi.core.log.LogFactory;
import com.cyvolio.youxi.core.util.GameIdConverter;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.apache.log4j.Logger;
import org.junit.Test;

public class CoreTest {

	@Test
	public void configReadsValuesListsAndReloads() throws Exception {
		DynamicConfig.Config config = DynamicConfig.getInstance().newConfig("core-test.properties");
		assertEquals("first", config.getValue("name"));
		assertNull(config.getValue("missing"));
		// A list entry comes back as an array in file order, and a missing key gives null rather
		// than an empty array.
		assertArrayEquals(new String[] { "000066", "000077", "000088" }, config.getValues("games"));
		assertNull(config.getValues("missing"));
		assertTrue(config.exist("games", "000077"));
		assertFalse(config.exist("games", "000099"));
		// For the key aa, the arr entry yields bb. For index, the single-value form gives "" while
		// the list form returns three items, beginning with index itself.
		assertEquals("bb", config.getValueOfArr("arr", "aa"));
		assertEquals("", config.getValueOfArr("arr", "index"));
		assertArrayEquals(new String[] { "index", "one", "two" }, config.getValuesOfArr("arr", "index"));
		assertNull(config.getValuesOfArr("arr", "none"));
		// A path containing a space must still resolve on the classpath.
		assertEquals("spaced", DynamicConfig.getInstance().newConfig("conf dir/space.properties").getValue("name"));

		File file = new File(DynamicConfig.class.getResource("/core-test.properties").getFile());
		// The original text is kept so the finally block can put it back.
		String old = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
		try {
			FileWriter out = new FileWriter(file);
			out.write(old.replace("name=first", "name=second"));
			out.close();
			// The modified time is moved 5 seconds ahead, so freshPropFile sees a change even when
			// the write lands within the file time's resolution.
			file.setLastModified(file.lastModified() + 5000);
			DynamicConfig.getInstance().freshPropFile();
			// The Config object obtained before the reload returns the new value, so callers may
			// keep it.
			assertEquals("second", config.getValue("name"));
		} finally {
			FileWriter out = new FileWriter(file);
			out.write(old);
			out.close();
		}
	}

	@Test
	public void logsSplitInfoAndErrorUnderBaseDirActName() throws Exception {
		String base = Files.createTempDirectory("logs").toString();
		Logger[] loggers = { LogFactory.getLogger(base, "act", "pay", false),
				LogFactory.getLogger(base + "/", "slash", "pay", false),
				LogFactory.getLoggerDaily(base, "day", "pay", false) };
		for (Logger logger : loggers) {
			logger.info("info line");
			logger.error("error line");
		}
		for (String act : new String[] { "act", "slash", "day" }) {
			assertLog(new File(base, act + "/pay.log"), "info line", "error line");
			// The plain log must hold the info line but not the error line, and the _Error log the
			// reverse.
			assertLog(new File(base, act + "/pay_Error.log"), "error line", "info line");
		}
	}

	private void assertLog(File file, String has, String hasNot) throws Exception {
		String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		assertTrue(file + " lacks " + has, text.contains(has));
		assertFalse(file + " holds " + hasNot, text.contains(hasNot));
	}

	@Test
	public void gameIdsConvertBothWays() {
		assertEquals("000066", GameIdConverter.toWebGameid("00066"));
		// The two converters must be inverses on this pair.
		assertEquals("00066", GameIdConverter.toServerGameid("000066"));
	}
}
