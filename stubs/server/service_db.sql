-- The service database that the server stand-in builds at start (server.py), with the tables and columns
-- that DbRepository reads. Code names are AES-encrypted (CryptLib, key and IV: the server's key in data/key), base64.
-- The BMW driver's ASH code has no name in any language.
CREATE TABLE bike_makers (id INTEGER PRIMARY KEY, name TEXT NOT NULL, maker_group TEXT, position INTEGER);
CREATE TABLE car_makers (id INTEGER PRIMARY KEY, name TEXT NOT NULL, maker_group TEXT, position INTEGER);
CREATE TABLE cars (id INTEGER PRIMARY KEY, car_maker INTEGER NOT NULL, model TEXT NOT NULL, year_min TEXT NOT NULL,
  year_max TEXT, engines TEXT, maker_group TEXT, module_type TEXT);
CREATE TABLE driver_engines (driver TEXT NOT NULL, engines TEXT, maker_group TEXT);
CREATE TABLE dpf_codes (id INTEGER PRIMARY KEY, driver TEXT NOT NULL, command TEXT NOT NULL, byte_position INTEGER,
  bytes_lenght INTEGER, unit TEXT, header TEXT, translation_code TEXT, multiplier REAL, divider REAL, offset REAL,
  maker_group TEXT, mask TEXT, min TEXT, max TEXT, function TEXT, connection_type TEXT, confirm_command TEXT,
  reversed_answer INTEGER, system_comm TEXT, name_dash TEXT, function_dash TEXT, comm_dash TEXT);
CREATE TABLE dpf_code_names (code TEXT NOT NULL, lang TEXT NOT NULL, name TEXT, name_dash TEXT);

INSERT INTO bike_makers VALUES (100, 'Ducati', 'DUCATI', 1);
INSERT INTO car_makers VALUES (1, 'BMW', 'BMW', 2), (2, 'Volkswagen', 'VAG', 1);
INSERT INTO cars VALUES
  (1, 2, 'Golf VII', '2012', '2019', '1.6 TDI (CXXA);2.0 TDI (CRBC)', 'VAG', 'DPF'),
  (2, 1, '320d F30', '2021', NULL, 'B47D20;N47D20', 'BMW', 'DPF'),
  (3, 100, 'Multistrada', '2015', '2020', '1200 DVT', 'DUCATI', 'OBD');
INSERT INTO driver_engines VALUES ('VAG_EDC17', '1.6 TDI (CXXA);2.0 TDI (CRBC)', 'VAG'), ('BMW_B47', 'B47D20', 'BMW');
INSERT INTO dpf_codes VALUES
  (1, 'VAG_EDC17', '221066', 4, 2, 'g', '0x7E0', 'SOOT', 1.0, 100.0, 0.0, 'VAG', NULL, '0', '100', NULL, 'CAN', NULL, 0, '1', NULL, '1', NULL),
  (2, 'VAG_EDC17', '22103E', 4, 2, '°C', '0x7E0', 'DPF_TEMP', 1.0, 10.0, -273.1, 'VAG', NULL, '0', '900', NULL, 'CAN', NULL, 0, '1', NULL, '2', NULL),
  (3, 'VAG_EDC17', '2210F4', 4, 1, NULL, '0x7E0', 'REGEN', 1.0, 1.0, 0.0, 'VAG', NULL, '0', '1', NULL, 'CAN', NULL, 0, '1', NULL, '3', NULL),
  (4, 'BMW_B47', '22DA8D;22DA8E', 5, 2, 'g', '0x6F1', 'SOOT', 1.0, 1000.0, 0.0, 'BMW', NULL, '0', '100', NULL, 'CAN', '31010F0B', 0, '6', 'R', '1', '2'),
  (5, 'BMW_B47', '224005', 4, 2, '°C', '0x6F1', 'DPF_TEMP', 0.1, 1.0, -40.0, 'BMW', NULL, '0', '900', NULL, 'CAN', NULL, 0, '1', NULL, '2', NULL),
  (6, 'BMW_B47', '22DA9F', 4, 2, 'g', '0x6F1', 'ASH', 1.0, 100.0, 0.0, 'BMW', NULL, '0', '200', NULL, 'CAN', NULL, 0, '1', NULL, '1', NULL);
INSERT INTO dpf_code_names VALUES
  ('SOOT', 'en', 'ZRRknA0a0g85t2N30e46TA==', '9DjnIcCVHUCpletw4csl3A=='),
  ('SOOT', 'pl', 'LBrsYjE6WOgH91TjtUcKEWicdwNq4G5b1U+knkwCy74=', '+BKYcq5G7p+4wOc4MiYl9Q=='),
  ('SOOT', 'cs', 'AWOk7nOWOXenTlBDzSaZUbuZ5YANHtE9ur0dgVP/8Fk=', '+722s/dyGbidJwLZ5bKJ+w=='),
  ('DPF_TEMP', 'en', 'rJUzc1/NpX/F1/mjCwCy/A==', 'bG6gPnQL5OU+7PwKcShmmw=='),
  ('DPF_TEMP', 'pl', 'KniWrUMkxUt/wPzkBWt3Tw==', '5MMdd6DPOV5mHk3fcadTmQ=='),
  ('DPF_TEMP', 'cs', 'OWZ9/t2M+DoAkYgKOKJbPQ==', 'lpGZTVDoXsnHgyld8oPm/g=='),
  ('REGEN', 'en', 'Or4PjZVWUM07SXR4gL+rnbWyJ16QRUcqiVhZkV/kPz4=', 'pUfMHTJ8CkKO0iXJyO+DYw=='),
  ('REGEN', 'pl', 'ouWELnr95xWOq9COhQ7xrPuMGxwCW91Cttgf2KUUZ/w=', 'pUfMHTJ8CkKO0iXJyO+DYw=='),
  ('REGEN', 'cs', 'EmJHzrDeiUVxFDJuxLryGA==', 'pUfMHTJ8CkKO0iXJyO+DYw==');
