/*
 * Stand-in for the Visum 11 object model that almeVel.AlmeVel walks through JACOB, for machines
 * without Windows COM and Visum. Visum itself is not rebuilt: LoadVersion reads a plain-text version
 * file, and Procedures.Execute runs no traffic procedure. Lives in stubs/, never packaged.
 *
 * Version file (UTF-8): blank lines and lines starting with '#' are skipped; a line "[Section]"
 * starts a section, and every other line is one object of it, its values separated by ';' in this
 * order:
 *   [TSystems]    Code;Name                transport systems (Net.TSystems)
 *   [Zones]       No;Name;TypeNo           zones (Net.Zones)
 *   [Operations]  OperationType;FileName   procedure operations (Procedures.Operations); FileName
 *                                          is the skim folder of PrTSkimMatrixParameters
 * No, TypeNo and OperationType are numbers and come back as doubles ("12.0"), the way COM returns
 * them (OperationType 2 is a skim matrix calculation); the others come back as written.
 * An unknown section, object, attribute or method fails with a message that names it.
 */
package com.jacob.com;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Visum {

	/** Per section: the type of its objects, then their attribute names in column order. */
	private static final Map<String, String[]> SECTIONS = Map.of(
			"TSystems", new String[] { "TSystem", "Code", "Name" },
			"Zones", new String[] { "Zone", "No", "Name", "TypeNo" },
			"Operations", new String[] { "Operation", "OperationType", "FileName" });

	/** An object of Visum: properties read by Dispatch.get, attributes read by AttValue. */
	static class Obj {
		final String type;
		final Map<String, Object> props = new HashMap<>();
		final Map<String, Object> atts = new HashMap<>();

		Obj(String type) {
			this.type = type;
		}

		Object get(String name) {
			if (props.containsKey(name))
				return props.get(name);
			throw fail("has no property " + name);
		}

		Object call(String name, Object[] args) {
			// Only AttValue is answered; Visum's SetAttValue, which writes an attribute, fails
			// here as an unknown method.
			if (!name.equals("AttValue") || atts.isEmpty())
				throw fail("has no method " + name);
			checkArgs(name, args, 1);
			if (!atts.containsKey(args[0]))
				throw fail("has no attribute " + args[0]);
			return atts.get(args[0]);
		}

		void checkArgs(String name, Object[] args, int count) {
			if (args.length != count)
				throw fail(name + " takes " + count + " argument(s), not " + args.length);
		}

		RuntimeException fail(String what) {
			return new IllegalArgumentException("Visum stand-in: " + type + " " + what);
		}
	}

	/** A collection; each Iterator starts at its first object. */
	static class Coll extends Obj {
		final List<Obj> items = new ArrayList<>();

		Coll(String type) {
			super(type);
		}

		/**
		 * Only Iterator is offered; Visum's collections also have Count and ItemByKey, which fail
		 * here as an unknown property or method.
		 */
		@Override
		Object get(String name) {
			return name.equals("Iterator") ? new Iter(items) : super.get(name);
		}
	}

	static class Iter extends Obj {
		private final List<Obj> items;
		private int pos;

		Iter(List<Obj> items) {
			super("Iterator");
			this.items = items;
		}

		@Override
		Object get(String name) {
			if (name.equals("Valid"))
				return pos < items.size();
			if (name.equals("Item") && pos >= items.size())
				throw fail("is past the last item");
			return name.equals("Item") ? items.get(pos) : super.get(name);
		}

		@Override
		Object call(String name, Object[] args) {
			if (!name.equals("Next"))
				return super.call(name, args);
			checkArgs(name, args, 0);
			pos++;
			return null;
		}
	}

	/** The Visum application, with no version loaded. */
	static Obj start() {
		return new Obj("Visum") {
			@Override
			Object get(String name) {
				// Visum gives an empty network before any version is loaded, but this stub fails
				// instead.
				if (props.isEmpty() && (name.equals("Net") || name.equals("Procedures")))
					throw fail("has no version loaded (LoadVersion first)");
				return super.get(name);
			}

			@Override
			Object call(String name, Object[] args) {
				if (!name.equals("LoadVersion"))
					return super.call(name, args);
				checkArgs(name, args, 1);
				load(this, String.valueOf(args[0]));
				return null;
			}
		};
	}

	private static void load(Obj visum, String path) {
		List<String> lines;
		try {
			lines = Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalArgumentException("Visum stand-in: cannot read version file " + path + " (" + e + ")", e);
		}
		Map<String, Coll> colls = new HashMap<>();
		Coll coll = null;
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i).trim();
			String where = "Visum stand-in: " + path + ", line " + (i + 1) + ": ";
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			if (line.startsWith("[") && line.endsWith("]")) {
				String section = line.substring(1, line.length() - 1).trim();
				if (!SECTIONS.containsKey(section))
					throw new IllegalArgumentException(where + "unknown section " + line + ", known are " + SECTIONS.keySet());
				coll = colls.computeIfAbsent(section, Coll::new);
				continue;
			}
			if (coll == null)
				throw new IllegalArgumentException(where + "object before the first [Section]");
			String[] names = SECTIONS.get(coll.type);
			String[] values = line.split(";", -1);
			if (values.length > names.length - 1)
				throw new IllegalArgumentException(where + "more than " + (names.length - 1) + " values");
			Obj item = new Obj(names[0]);
			for (int c = 1; c < names.length; c++) {
				Object value = c <= values.length ? values[c - 1].trim() : "";
				if (names[c].equals("No") || names[c].equals("TypeNo") || names[c].equals("OperationType")) {
					try {
						value = Double.valueOf((String) value);
					} catch (NumberFormatException e) {
						throw new IllegalArgumentException(where + names[c] + " '" + value + "' is no number");
					}
				}
				if (names[c].equals("FileName")) {
					Obj params = new Obj("PrTSkimMatrixParameters");
					params.atts.put("FileName", value);
					item.props.put(params.type, params);
				} else
					item.atts.put(names[c], value);
			}
			coll.items.add(item);
		}
		Obj net = new Obj("Net");
		Obj procedures = new Obj("Procedures") {
			@Override
			Object call(String name, Object[] args) {
				if (!name.equals("Execute"))
					return super.call(name, args);
				// Runs no traffic procedure: the skim files must already be in their folders.
				checkArgs(name, args, 0);
				return null;
			}
		};
		net.props.put("TSystems", colls.getOrDefault("TSystems", new Coll("TSystems")));
		net.props.put("Zones", colls.getOrDefault("Zones", new Coll("Zones")));
		procedures.props.put("Operations", colls.getOrDefault("Operations", new Coll("Operations")));
		visum.props.put("Net", net);
		visum.props.put("Procedures", procedures);
	}
}
