/*
 * Tests CUMHelper, which writes form pages and a manager class for the table cumt, and, when given
 * a project root, writes them as files. Each test starts from a freshly rebuilt five-column table.
 * The first test closes a loop: it parses the generated create form into a posted map and runs it
 * through CUDHelper, so the field names must match what CUDHelper accepts. The other tests cover
 * refused arguments, file output under a temporary folder, and a column list with tagged columns.
 */
package com.garvanix.zapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garvanix.exception.CUMException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CUMHelperTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Sets up the table and reads rows back; it is separate from the helper under test.
	 */
	private DBHelper db = new DBHelper();

	/**
	 * Runs before each test, so every test sees an empty cumt whatever the previous test inserted.
	 */
	@Before
	public void table() throws Exception {
		// The column order ID, NAME, NOTE, AGE, BORN matters: the SELECT lists asserted below
		// repeat it exactly.
		db.execute(Arrays.asList("DROP TABLE IF EXISTS cumt",
				"CREATE TABLE cumt (ID VARCHAR(10) PRIMARY KEY, NAME VARCHAR(20), NOTE VARCHAR(200), AGE INT, BORN DATETIME)"));
	}

	@Test
	public void pagesAndManagerFromProperties() throws Exception {
		String create = new CUMHelper("cumt", "ID").getCreateToPrintByDB();
		assertTrue(create, create.contains("name=\"OPERATETYPE\" value=\"C\""));
		assertTrue(create.contains("name=\"P_CUMT_BORN_D_C\""));
		// the posted form drives CUDHelper
		Map posted = new HashMap();
		// Captures each name/value attribute pair in the order they appear in the generated HTML.
		Matcher names = Pattern.compile("name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(create);
		while (names.find()) {
			// Fields starting with P_ get an empty string, as a blank browser field would post;
			// other fields, such as OPERATETYPE with its value C, keep the generated value.
			posted.put(names.group(1), names.group(1).startsWith("P_") ? "" : names.group(2));
		}
		// The map holds six distinct field names; a name appearing twice would overwrite its entry
		// rather than add one.
		assertEquals(6, posted.size());
		// Only the key and NAME get values; the remaining column fields stay blank in the insert.
		posted.put("P_CUMT_ID_S_P", "k1");
		posted.put("P_CUMT_NAME_S_C", "ann");
		// CUDHelper must report success, and the row must then be readable by its key.
		assertTrue(new CUDHelper(posted, "_", null).execute());
		assertEquals("ann", db.queryForSingleValue("select NAME from cumt where ID = 'k1'"));

		String update = new CUMHelper("cumt", "ID").getUpdateToPrintByDB();
		// In the update form, each value is bound to an updateMap expression, and the key field
		// carries a different suffix from the other columns.
		assertTrue(update, update.contains("name=\"P_CUMT_ID_S_WU\" value=\"${updateMap.ID}\""));
		assertTrue(update.contains("name=\"P_CUMT_NAME_S_S\" value=\"${updateMap.NAME}\""));

		String manager = new CUMHelper("cumt", "ID").getManagerToPrintByDb();
		// The manager's list query pages through all five columns ordered by the key.
		assertTrue(manager, manager.contains("new PageHelper(nowPage, pageSize, \"SELECT ID, NAME, NOTE, AGE, BORN FROM cumt ORDER BY ID\")"));
		// The lookup doubles single quotes in id before splicing it into the literal, so O'x
		// becomes O''x inside the quotes.
		assertTrue(manager.contains("queryForMap(\"SELECT ID, NAME, NOTE, AGE, BORN FROM cumt WHERE ID = '\" + id.replace(\"'\", \"''\") + \"'\")"));
	}

	@Test
	public void tableNameAndIdAreRequired() {
		// Each pair has one blank argument; the second pair's single space shows that a
		// whitespace-only id counts as blank too.
		for (String[] args : new String[][] { { "", "ID" }, { "cumt", " " } }) {
			try {
				new CUMHelper(args[0], args[1]);
				fail("refused: " + Arrays.toString(args));
			} catch (CUMException e) {
				// expected
			}
		}
	}

	@Test
	public void filesWithFreeMarker() throws Exception {
		File project = folder.getRoot();
		// The arguments are the table, the project root, the page folder under WebContent, and the
		// package, which becomes the folder path under src.
		new CUMHelper("cumt", project.getPath(), "pages", "com.example.gen").toFileByAll();
		// The class name comes from the table name: cumt becomes CumtManager.
		String java = read(new File(project, "src/com/example/gen/CumtManager.java"));
		assertTrue(java, java.contains("package com.example.gen;"));
		assertTrue(java.contains("public class CumtManager"));
		// This generated query has no ORDER BY, unlike the paged query asserted for
		// getManagerToPrintByDb.
		assertTrue(java.contains("\"SELECT ID, NAME, NOTE, AGE, BORN FROM cumt\""));
		assertTrue(read(new File(project, "WebContent/pages/listCumt.jsp")).contains("${row.NAME}"));
		String add = read(new File(project, "WebContent/pages/addCumt.jsp"));
		assertTrue(add, add.contains("name=\"P_CUMT_ID_S_P\""));
		assertTrue(add.contains("name=\"P_CUMT_BORN_D_C\""));
		assertTrue(read(new File(project, "WebContent/pages/updateCumt.jsp")).contains("name=\"P_CUMT_ID_S_WU\" value=\"${updateMap.ID}\""));
	}

	@Test
	public void columnListPutsTaggedAndUntaggedColumnsApart() throws Exception {
		// System.out is swapped out so the printed page can be captured. The finally block puts it
		// back, even when the call throws, so later tests still print normally.
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setOut(new PrintStream(console, true, "UTF-8"));
		try {
			// In the list ID,NOTE-textarea,AGE, NOTE carries a textarea tag and AGE has none. NAME
			// is not listed, so no field is written for it.
			new CUMHelper("cumt", "ID,NOTE-textarea,AGE", "", "", "").toConsoleColumnsByAdd();
		} finally {
			System.setOut(out);
		}
		String add = console.toString("UTF-8");
		assertTrue(add, add.contains("<textarea name=\"P_CUMT_NOTE_S_C\">"));
		assertTrue(add.contains("<input type=\"text\" name=\"P_CUMT_AGE_S_C\""));
		assertFalse(add.contains("P_CUMT_NAME"));
		File project = folder.getRoot();
		// An empty package puts the class directly under src.
		new CUMHelper("cumt", "ID,NOTE-textarea,AGE", project.getPath(), "p", "").toFileColumnsByJava();
		// The SELECT lists ID and AGE before NOTE: untagged columns come first and tagged ones
		// last, as the test name says.
		assertTrue(read(new File(project, "src/CumtManager.java")).contains("\"SELECT ID, AGE, NOTE FROM cumt\""));
	}

	/**
	 * Reads the whole file as UTF-8.
	 */
	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}
}
