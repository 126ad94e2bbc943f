#!/usr/bin/env python3
# Stand-in for the maker's download server (https://downloads.example): serves the files under data/ over HTTP
# on 127.0.0.1 as the app asks for them (key, firmware/<device>.json, firmware/<device>/<version>.bin,
# db/versions.json and the service database files). At start it builds each service database named in
# db/versions.json from service_db.sql, as the server's database file.
# usage: server.py [PORT]   (default 8765)
import functools, http.server, json, os, sqlite3, sys

here = os.path.dirname(os.path.abspath(__file__))
data = os.path.join(here, "data")
port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765

db_dir = os.path.join(data, "dbrfwsfesfkhsifhni")
os.makedirs(db_dir, exist_ok=True)
with open(os.path.join(data, "db", "versions.json")) as f:
    for version in json.load(f):
        path = os.path.join(db_dir, version["file"])
        if os.path.exists(path):
            os.remove(path)
        with sqlite3.connect(path) as db, open(os.path.join(here, "service_db.sql")) as sql:
            db.executescript(sql.read())

handler = functools.partial(http.server.SimpleHTTPRequestHandler, directory=data)
http.server.ThreadingHTTPServer(("127.0.0.1", port), handler).serve_forever()
