#!/usr/bin/env python3
# Builds src/main/res/raw/region, the region SQLite database that RegionDatabase copies from
# R.raw.region and queries by area_name prefix (table and columns as mapped by RegionBean).
# Run from the project root: python3 src/main/res-src/make_region_db.py
import os
import sqlite3

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'res', 'raw', 'region')

# (zip_code, gb_code = city code, area_name, parent_code = province code)
REGIONS = [
    (0, 440000, '广东省', 0),
    (510000, 440100, '广州市', 440000),
    (518000, 440300, '深圳市', 440000),
    (518000, 440304, '福田区', 440300),
    (100000, 110100, '北京市', 110000),
    (200000, 310100, '上海市', 310000),
]

if os.path.exists(OUT):
    os.remove(OUT)
db = sqlite3.connect(OUT)
db.execute('CREATE TABLE region (_id INTEGER PRIMARY KEY AUTOINCREMENT, zip_code INTEGER, '
           'gb_code INTEGER, area_name TEXT, parent_code INTEGER)')
db.executemany('INSERT INTO region (zip_code, gb_code, area_name, parent_code) VALUES (?, ?, ?, ?)', REGIONS)
db.commit()
db.close()
