-- Sample database bundled as the asset pokerbase.ogg: every table and column that DataBaseHandler
-- reads, with a handful of species. The build turns it into target/assets/pokerbase.ogg with sqlite3.
-- Empty cells hold '' (not NULL), since the app compares and reads them as ''.

CREATE TABLE pokemon_species (_id INTEGER PRIMARY KEY, evolves_from_species_id INTEGER, evolution_chain_id INTEGER, color_id INTEGER, gender_rate INTEGER, capture_rate INTEGER, base_happinesss INTEGER, growth_rate_id INTEGER, generation_id INTEGER);
INSERT INTO pokemon_species (_id, evolves_from_species_id, evolution_chain_id, color_id, gender_rate, capture_rate, base_happinesss, growth_rate_id, generation_id) VALUES
  (1, '', 1, 5, 1, 45, 70, 4, 1),
  (2, 1, 1, 5, 1, 45, 70, 4, 1),
  (3, 2, 1, 5, 1, 45, 70, 4, 1),
  (29, '', 12, 2, 8, 235, 70, 4, 1),
  (30, 29, 12, 2, 8, 120, 70, 4, 1),
  (31, 30, 12, 2, 8, 45, 70, 4, 1),
  (81, '', 34, 4, -1, 190, 70, 2, 1),
  (495, '', 247, 5, 1, 45, 70, 4, 5);

CREATE TABLE pokemon_species_names (pokemon_species_id INTEGER, local_language_id INTEGER, name TEXT, genus TEXT);
INSERT INTO pokemon_species_names (pokemon_species_id, local_language_id, name, genus) VALUES
  (1, 9, 'Bulbasaur', 'Seed'),
  (2, 9, 'Ivysaur', 'Seed'),
  (3, 9, 'Venusaur', 'Seed'),
  (29, 9, 'Nidoran♀', 'Poison Pin'),
  (30, 9, 'Nidorina', 'Poison Pin'),
  (31, 9, 'Nidoqueen', 'Drill'),
  (81, 9, 'Magnemite', 'Magnet'),
  (495, 9, 'Snivy', 'Grass Snake');

CREATE TABLE pokemon (species_id INTEGER, height INTEGER, weight INTEGER, base_experience INTEGER);
INSERT INTO pokemon (species_id, height, weight, base_experience) VALUES
  (1, 7, 69, 64),
  (2, 10, 130, 142),
  (3, 20, 1000, 236),
  (29, 4, 70, 55),
  (30, 8, 200, 128),
  (31, 13, 600, 227),
  (81, 3, 60, 65),
  (495, 6, 81, 28);

CREATE TABLE pokemon_form_generations (pokemon_form_id INTEGER, generation_id INTEGER);
INSERT INTO pokemon_form_generations (pokemon_form_id, generation_id) VALUES
  (1, 1),
  (2, 1),
  (3, 1),
  (29, 1),
  (30, 1),
  (31, 1),
  (81, 1),
  (495, 5);

CREATE TABLE pokemon_types (pokemon_id INTEGER, type_id INTEGER, slot INTEGER);
INSERT INTO pokemon_types (pokemon_id, type_id, slot) VALUES
  (1, 12, 1),
  (1, 4, 2),
  (2, 12, 1),
  (2, 4, 2),
  (3, 12, 1),
  (3, 4, 2),
  (29, 4, 1),
  (30, 4, 1),
  (31, 4, 1),
  (31, 5, 2),
  (81, 13, 1),
  (81, 9, 2),
  (495, 12, 1);

CREATE TABLE pokemon_stats (pokemon_id INTEGER, stat_id INTEGER, base_stat INTEGER, effort INTEGER);
INSERT INTO pokemon_stats (pokemon_id, stat_id, base_stat, effort) VALUES
  (1, 1, 45, 0),
  (1, 2, 49, 0),
  (1, 3, 49, 0),
  (1, 4, 65, 1),
  (1, 5, 65, 0),
  (1, 6, 45, 0),
  (2, 1, 60, 0),
  (2, 2, 62, 0),
  (2, 3, 63, 0),
  (2, 4, 80, 1),
  (2, 5, 80, 1),
  (2, 6, 60, 0),
  (3, 1, 80, 0),
  (3, 2, 82, 0),
  (3, 3, 83, 0),
  (3, 4, 100, 2),
  (3, 5, 100, 1),
  (3, 6, 80, 0),
  (29, 1, 55, 1),
  (29, 2, 47, 0),
  (29, 3, 52, 0),
  (29, 4, 40, 0),
  (29, 5, 40, 0),
  (29, 6, 41, 0),
  (30, 1, 70, 2),
  (30, 2, 62, 0),
  (30, 3, 67, 0),
  (30, 4, 55, 0),
  (30, 5, 55, 0),
  (30, 6, 56, 0),
  (31, 1, 90, 3),
  (31, 2, 92, 0),
  (31, 3, 87, 0),
  (31, 4, 75, 0),
  (31, 5, 85, 0),
  (31, 6, 76, 0),
  (81, 1, 25, 0),
  (81, 2, 35, 0),
  (81, 3, 70, 0),
  (81, 4, 95, 1),
  (81, 5, 55, 0),
  (81, 6, 45, 0),
  (495, 1, 45, 0),
  (495, 2, 45, 0),
  (495, 3, 55, 0),
  (495, 4, 45, 0),
  (495, 5, 55, 0),
  (495, 6, 63, 1);

CREATE TABLE pokemon_abilities (pokemon_id INTEGER, ability_id INTEGER, is_dream INTEGER, slot INTEGER);
INSERT INTO pokemon_abilities (pokemon_id, ability_id, is_dream, slot) VALUES
  (1, 65, 0, 1),
  (1, 34, 1, 3),
  (2, 65, 0, 1),
  (2, 34, 1, 3),
  (3, 65, 0, 1),
  (3, 34, 1, 3),
  (29, 38, 0, 1),
  (29, 79, 0, 2),
  (29, 55, 1, 3),
  (30, 38, 0, 1),
  (30, 79, 0, 2),
  (30, 55, 1, 3),
  (31, 38, 0, 1),
  (31, 79, 0, 2),
  (31, 125, 1, 3),
  (81, 42, 0, 1),
  (81, 5, 0, 2),
  (81, 148, 1, 3),
  (495, 65, 0, 1),
  (495, 126, 1, 3);

CREATE TABLE ability_names (ability_id INTEGER, local_language_id INTEGER, name TEXT);
INSERT INTO ability_names (ability_id, local_language_id, name) VALUES
  (5, 9, 'Sturdy'),
  (34, 9, 'Chlorophyll'),
  (38, 9, 'Poison Point'),
  (42, 9, 'Magnet Pull'),
  (55, 9, 'Hustle'),
  (65, 9, 'Overgrow'),
  (79, 9, 'Rivalry'),
  (125, 9, 'Sheer Force'),
  (126, 9, 'Contrary'),
  (148, 9, 'Analytic');

CREATE TABLE types (_id INTEGER PRIMARY KEY);
INSERT INTO types (_id) VALUES
  (1),
  (2),
  (3),
  (4),
  (5),
  (6),
  (7),
  (8),
  (9),
  (10),
  (11),
  (12),
  (13),
  (14),
  (15),
  (16),
  (17);

CREATE TABLE type_names (type_id INTEGER, local_language_id INTEGER, name TEXT);
INSERT INTO type_names (type_id, local_language_id, name) VALUES
  (1, 9, 'Normal'),
  (2, 9, 'Fighting'),
  (3, 9, 'Flying'),
  (4, 9, 'Poison'),
  (5, 9, 'Ground'),
  (6, 9, 'Rock'),
  (7, 9, 'Bug'),
  (8, 9, 'Ghost'),
  (9, 9, 'Steel'),
  (10, 9, 'Fire'),
  (11, 9, 'Water'),
  (12, 9, 'Grass'),
  (13, 9, 'Electric'),
  (14, 9, 'Psychic'),
  (15, 9, 'Ice'),
  (16, 9, 'Dragon'),
  (17, 9, 'Dark');

CREATE TABLE type_color (type_id INTEGER, color TEXT);
INSERT INTO type_color (type_id, color) VALUES
  (1, 'A8A878'),
  (2, 'C03028'),
  (3, 'A890F0'),
  (4, 'A040A0'),
  (5, 'E0C068'),
  (6, 'B8A038'),
  (7, 'A8B820'),
  (8, '705898'),
  (9, 'B8B8D0'),
  (10, 'F08030'),
  (11, '6890F0'),
  (12, '78C850'),
  (13, 'F8D030'),
  (14, 'F85888'),
  (15, '98D8D8'),
  (16, '7038F8'),
  (17, '705848');

CREATE TABLE type_efficacy (damage_type_id INTEGER, target_type_id INTEGER, damage_factor INTEGER);
INSERT INTO type_efficacy (damage_type_id, target_type_id, damage_factor) VALUES
  (1, 4, 100),
  (2, 4, 50),
  (3, 4, 100),
  (4, 4, 50),
  (5, 4, 200),
  (6, 4, 100),
  (7, 4, 50),
  (8, 4, 100),
  (9, 4, 100),
  (10, 4, 100),
  (11, 4, 100),
  (12, 4, 50),
  (13, 4, 100),
  (14, 4, 200),
  (15, 4, 100),
  (16, 4, 100),
  (17, 4, 100),
  (1, 12, 100),
  (2, 12, 100),
  (3, 12, 200),
  (4, 12, 200),
  (5, 12, 50),
  (6, 12, 100),
  (7, 12, 200),
  (8, 12, 100),
  (9, 12, 100),
  (10, 12, 200),
  (11, 12, 50),
  (12, 12, 50),
  (13, 12, 50),
  (14, 12, 100),
  (15, 12, 200),
  (16, 12, 100),
  (17, 12, 100),
  (1, 13, 100),
  (2, 13, 100),
  (3, 13, 50),
  (4, 13, 100),
  (5, 13, 200),
  (6, 13, 100),
  (7, 13, 100),
  (8, 13, 100),
  (9, 13, 50),
  (10, 13, 100),
  (11, 13, 100),
  (12, 13, 100),
  (13, 13, 50),
  (14, 13, 100),
  (15, 13, 100),
  (16, 13, 100),
  (17, 13, 100);

CREATE TABLE pokemon_dex_numbers (species_id INTEGER, pokedex_id INTEGER, pokedex_number INTEGER);
INSERT INTO pokemon_dex_numbers (species_id, pokedex_id, pokedex_number) VALUES
  (1, 1, 1),
  (2, 1, 2),
  (3, 1, 3),
  (29, 1, 29),
  (30, 1, 30),
  (31, 1, 31),
  (81, 1, 81),
  (495, 1, 495),
  (495, 8, 1);

CREATE TABLE pokemon_color_names (pokemon_color_id INTEGER, local_language_id INTEGER, name TEXT);
INSERT INTO pokemon_color_names (pokemon_color_id, local_language_id, name) VALUES
  (2, 9, 'Blue'),
  (4, 9, 'Gray'),
  (5, 9, 'Green');

CREATE TABLE pokemon_evolution (evolved_species_id INTEGER, evolution_trigger_id INTEGER, trigger_item_id INTEGER, minimum_level INTEGER, location_id INTEGER, held_item_id INTEGER, time_of_day TEXT, known_move_id INTEGER, minimum_happiness INTEGER, minimum_beauty INTEGER, relative_physical_stats INTEGER, party_species_id INTEGER, trade_species_id INTEGER);
INSERT INTO pokemon_evolution (evolved_species_id, evolution_trigger_id, trigger_item_id, minimum_level, location_id, held_item_id, time_of_day, known_move_id, minimum_happiness, minimum_beauty, relative_physical_stats, party_species_id, trade_species_id) VALUES
  (2, 1, '', 16, '', '', '', '', '', '', '', '', ''),
  (3, 1, '', 32, '', '', '', '', '', '', '', '', ''),
  (30, 1, '', 16, '', '', '', '', '', '', '', '', ''),
  (31, 3, 81, '', '', '', '', '', '', '', '', '', '');

CREATE TABLE item_names (item_id INTEGER, local_language_id INTEGER, name TEXT);
INSERT INTO item_names (item_id, local_language_id, name) VALUES
  (81, 9, 'Moon Stone'),
  (310, 9, 'TM06'),
  (326, 9, 'TM22'),
  (379, 9, 'TM75'),
  (397, 9, 'HM01');

CREATE TABLE moves (_id INTEGER PRIMARY KEY, type_id INTEGER, power INTEGER, pp INTEGER, priority INTEGER, accuracy INTEGER, damage_class_id INTEGER);
INSERT INTO moves (_id, type_id, power, pp, priority, accuracy, damage_class_id) VALUES
  (10, 1, 40, 35, 0, 100, 2),
  (14, 1, 0, 30, 0, '', 1),
  (15, 1, 50, 30, 0, 95, 2),
  (22, 12, 35, 15, 0, 100, 2),
  (24, 2, 30, 30, 0, 100, 2),
  (33, 1, 50, 35, 0, 100, 2),
  (39, 1, 0, 30, 0, 100, 1),
  (43, 1, 0, 30, 0, 100, 1),
  (45, 1, 0, 40, 0, 100, 1),
  (73, 12, 0, 10, 0, 90, 1),
  (76, 12, 120, 10, 0, 100, 3),
  (77, 4, 0, 35, 0, 75, 1),
  (84, 13, 40, 30, 0, 100, 3),
  (92, 4, 0, 10, 0, 85, 1),
  (98, 1, 40, 30, 1, 100, 2),
  (319, 9, 0, 40, 0, 85, 1);

CREATE TABLE move_names (move_id INTEGER, local_language_id INTEGER, name TEXT);
INSERT INTO move_names (move_id, local_language_id, name) VALUES
  (10, 9, 'Scratch'),
  (14, 9, 'Swords Dance'),
  (15, 9, 'Cut'),
  (22, 9, 'Vine Whip'),
  (24, 9, 'Double Kick'),
  (33, 9, 'Tackle'),
  (39, 9, 'Tail Whip'),
  (43, 9, 'Leer'),
  (45, 9, 'Growl'),
  (73, 9, 'Leech Seed'),
  (76, 9, 'Solar Beam'),
  (77, 9, 'Poison Powder'),
  (84, 9, 'Thunder Shock'),
  (92, 9, 'Toxic'),
  (98, 9, 'Quick Attack'),
  (319, 9, 'Metal Sound');

CREATE TABLE machines (move_id INTEGER, version_group_id INTEGER, item_id INTEGER);
INSERT INTO machines (move_id, version_group_id, item_id) VALUES
  (92, 11, 310),
  (76, 11, 326),
  (14, 11, 379),
  (15, 11, 397);

CREATE TABLE pokemon_moves (pokemon_id INTEGER, version_group_id INTEGER, move_id INTEGER, pokemon_move_method_id INTEGER, level INTEGER);
INSERT INTO pokemon_moves (pokemon_id, version_group_id, move_id, pokemon_move_method_id, level) VALUES
  (1, 11, 33, 1, 1),
  (1, 11, 45, 1, 3),
  (1, 11, 73, 1, 7),
  (1, 11, 22, 1, 9),
  (1, 11, 77, 1, 13),
  (2, 11, 33, 1, 1),
  (2, 11, 45, 1, 1),
  (2, 11, 73, 1, 7),
  (2, 11, 22, 1, 9),
  (3, 11, 33, 1, 1),
  (3, 11, 22, 1, 9),
  (29, 11, 45, 1, 1),
  (29, 11, 10, 1, 1),
  (29, 11, 39, 1, 7),
  (29, 11, 24, 1, 9),
  (30, 11, 45, 1, 1),
  (30, 11, 10, 1, 1),
  (31, 11, 10, 1, 1),
  (31, 11, 39, 1, 1),
  (81, 11, 33, 1, 1),
  (81, 11, 319, 1, 4),
  (81, 11, 84, 1, 7),
  (495, 11, 33, 1, 1),
  (495, 11, 43, 1, 4),
  (495, 11, 22, 1, 7),
  (495, 11, 98, 1, 9),
  (1, 11, 92, 4, 0),
  (1, 11, 76, 4, 0),
  (1, 11, 14, 4, 0),
  (1, 11, 15, 4, 0),
  (2, 11, 92, 4, 0),
  (3, 11, 92, 4, 0),
  (3, 11, 76, 4, 0),
  (29, 11, 92, 4, 0),
  (30, 11, 92, 4, 0),
  (31, 11, 92, 4, 0),
  (81, 11, 92, 4, 0),
  (495, 11, 76, 4, 0);

CREATE TABLE version_groups (_id INTEGER PRIMARY KEY, generation_id INTEGER);
INSERT INTO version_groups (_id, generation_id) VALUES
  (1, 1),
  (3, 2),
  (5, 3),
  (8, 4),
  (11, 5);

CREATE TABLE versions (_id INTEGER PRIMARY KEY, version_group_id INTEGER, color TEXT);
INSERT INTO versions (_id, version_group_id, color) VALUES
  (1, 1, 'FF1111'),
  (2, 1, '1111FF'),
  (4, 3, 'DAA520'),
  (5, 3, 'C0C0C0'),
  (7, 5, 'A00000'),
  (8, 5, '0000A0'),
  (12, 8, 'AAAAFF'),
  (13, 8, 'FFAAAA'),
  (17, 11, '444444'),
  (18, 11, 'E1E1E1');

CREATE TABLE version_names (version_id INTEGER, local_language_id INTEGER, name TEXT);
INSERT INTO version_names (version_id, local_language_id, name) VALUES
  (1, 9, 'Red'),
  (2, 9, 'Blue'),
  (4, 9, 'Gold'),
  (5, 9, 'Silver'),
  (7, 9, 'Ruby'),
  (8, 9, 'Sapphire'),
  (12, 9, 'Diamond'),
  (13, 9, 'Pearl'),
  (17, 9, 'Black'),
  (18, 9, 'White');

CREATE TABLE language_names (language_id INTEGER, local_language_id INTEGER, name TEXT);
INSERT INTO language_names (language_id, local_language_id, name) VALUES
  (6, 6, 'Deutsch'),
  (9, 9, 'English');

CREATE TABLE location_names (location_id INTEGER, local_language_id INTEGER, name TEXT);
INSERT INTO location_names (location_id, local_language_id, name) VALUES
  (100, 9, 'Pinwheel Forest'),
  (101, 9, 'Route 3');

CREATE TABLE location_areas (_id INTEGER PRIMARY KEY, location_id INTEGER);
INSERT INTO location_areas (_id, location_id) VALUES
  (200, 100),
  (201, 100),
  (202, 101);

CREATE TABLE encounters (pokemon_id INTEGER, version_id INTEGER, location_area_id INTEGER, min_level INTEGER, max_level INTEGER);
INSERT INTO encounters (pokemon_id, version_id, location_area_id, min_level, max_level) VALUES
  (1, 17, 200, 10, 12),
  (1, 17, 201, 11, 14),
  (1, 18, 200, 10, 12),
  (1, 18, 202, 9, 9);

CREATE TABLE experience (growth_rate_id INTEGER, level INTEGER, experience INTEGER);
INSERT INTO experience (growth_rate_id, level, experience) VALUES
  (2, 100, 1000000),
  (4, 100, 1059860);

CREATE TABLE translation (internal TEXT, external TEXT, local_language_id INTEGER);
INSERT INTO translation (internal, external, local_language_id) VALUES
  ('loading', 'Loading…', 9),
  ('about_onlytheressource', 'This licence covers only the resources:', 9),
  ('nationaldex', 'National Dex number', 9),
  ('attack', 'Attack', 9),
  ('defence', 'Defence', 9),
  ('spattack', 'Special Attack', 9),
  ('spdefence', 'Special Defence', 9),
  ('hp', 'HP', 9),
  ('speed', 'Speed', 9),
  ('color', 'Colour', 9),
  ('size', 'Size', 9),
  ('weight', 'Weight', 9),
  ('import_internal', 'Internal storage', 9),
  ('import_externalSD', 'SD card', 9),
  ('import_externalUSB', 'USB storage', 9),
  ('level-up', 'Level up', 9),
  ('any', 'any', 9),
  ('trade', 'Trade', 9),
  ('useitem', 'Use item', 9),
  ('location', 'Location', 9),
  ('beauty', 'Beauty', 9),
  ('happiness', 'Happiness', 9),
  ('holdingitem', 'Holding item', 9),
  ('timeofday', 'Time of day', 9),
  ('day', 'day', 9),
  ('night', 'night', 9),
  ('partyspecies', 'With in the party', 9),
  ('tradewithspecies', 'Trade for', 9),
  ('power', 'Power', 9),
  ('accuracy', 'Accuracy', 9),
  ('pp', 'PP', 9),
  ('priority', 'Priority', 9),
  ('level', 'Level', 9);
